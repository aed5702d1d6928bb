INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('CHIM-FR001', 'Meunier de Laiton', 'Si vous contrôlez une autre Machine : cette carte gagne 300 ATK.', 'TERRE', 'Machine/Effet', 'Commune', 1700, 1200, 4, NULL, NULL, NULL, NULL, NULL),
('CHIM-FR002', 'Moulin Tempête', 'Une fois par tour : vous pouvez renvoyer 1 Magie ou Piège sur le Terrain à la main.', 'VENT', 'Machine/Effet', 'Ultra Rare', 2300, 1900, 6, NULL, NULL, NULL, NULL, NULL),
('CHIM-FR003', 'Vent Contraire', 'Les monstres VENT de votre adversaire perdent 500 ATK.', 'Piège Continu', NULL, 'Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
