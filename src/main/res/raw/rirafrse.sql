INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('RIRA-FRSE1', 'Perroquet Corsaire', 'Lorsque cette carte est Invoquée Normalement : vous pouvez piocher 1 carte, puis défausser 1 carte.', 'VENT', 'Bête Ailée/Effet', 'Super Rare', 800, 600, 2, NULL, NULL, NULL, NULL, NULL),
('RIRA-FRSE2', 'Trésor Enfoui', 'Ajoutez 1 Magie depuis votre Cimetière à votre main.', 'Magie', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('RIRA-FRSE3', 'Mutinerie', 'Prenez le contrôle de 1 monstre de votre adversaire jusqu''à la End Phase.', 'Piège', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
