INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SD/SS01-FR001', 'Renard Agile', 'Cette carte peut attaquer directement si votre adversaire contrôle seulement des monstres en Position de Défense.', 'VENT', 'Bête/Effet', 'Commune', 1200, 800, 3, NULL, NULL, NULL, NULL, NULL),
('SD/SS01-FR002', 'Épée Éclair', 'Le monstre équipé gagne 600 ATK.', 'Magie d''Équipement', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SD/SS01-FR003', 'Mur Réflecteur', 'Lorsqu''un monstre de votre adversaire déclare une attaque : détruisez-le.', 'Piège', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
